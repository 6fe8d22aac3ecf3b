/*
 * Builds a combined hash by folding values into a running total that starts at 1 and is multiplied
 * by a factor shared by every instance before each value is added.
 */
package vendor.platform.mobile.sdk.signin.options.extension.impl;

import vendor.platform.mobile.sdk.common.hints.ApiHintTarget;

public class BinderStub {
    @ApiHintTarget
    public static int multiplier = 31;
    public int hash = 1;

    @vendor.platform.mobile.sdk.common.annotation.Exported
    public BinderStub append(Object value) {
        // A null value adds 0. From hash 1 with factor 31, append(null) gives 31, then
        // appendBoolean(true) gives 31*31+1 = 962.
        this.hash = (this.hash * multiplier) + (value != null ? value.hashCode() : 0);
        return this;
    }

    public final BinderStub appendBoolean(boolean value) {
        this.hash = (this.hash * multiplier) + (value ? 1 : 0);
        return this;
    }

    @vendor.platform.mobile.sdk.common.annotation.Exported
    public int result() {
        return this.hash;
    }
}
