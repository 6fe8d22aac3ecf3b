/*
 * Empty final class that implements Action.Attr and adds no members.
 */
package app.wakeful;

public final class ReceiverComponent
  implements Action.Attr
{}
