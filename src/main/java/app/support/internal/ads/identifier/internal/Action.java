/*
 * Declares no methods; BinderStub keeps a static field of this type.
 */
package app.support.internal.ads.identifier.internal;

public interface Action {

}
