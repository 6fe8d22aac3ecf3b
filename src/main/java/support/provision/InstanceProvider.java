package support.provision;

/** Gives an instance. */
public interface InstanceProvider<T> {
    T get();
}
