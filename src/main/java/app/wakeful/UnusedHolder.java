/*
 * Empty final class with no fields, constructors or methods declared.
 */
package app.wakeful;

public final class UnusedHolder
{}
