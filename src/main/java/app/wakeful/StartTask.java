/*
 * Runnable that, when run, passes its stored Action to Action.start with zero as the second
 * argument.
 */
package app.wakeful;

public final class StartTask
  implements Runnable
{
  public final Action component;
  
  public StartTask(Action paramAction)
  {
    this.component = paramAction;
  }
  
  @Override
  public final void run()
  {
    Action.start(this.component, 0);
  }
}
