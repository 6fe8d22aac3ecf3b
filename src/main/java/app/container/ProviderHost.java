/*
 * Declares two accessors an implementer must supply: a tag registry and a host name.
 */
package app.container;

public abstract interface ProviderHost
{
  public abstract TagRegistry tags();
  
  public abstract HostName name();
}
