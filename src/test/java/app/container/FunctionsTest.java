/*
 * Calls each container function directly with argument maps and checks its result. The functions
 * cover regex extraction, constants, device and app values, the advertising id, and comparison
 * predicates. It also builds registries by hand and from JSON, checking how macros are grouped by
 * instance name and which JSON shapes are rejected. Arguments are keyed by the names of
 * ArgumentKey constants and converted to values with Values.toValue.
 */
package app.container;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import analytics.service.Key;
import app.sdk.core.tags.container.JsonConfigParser;
import app.sdk.mobile.platform.analytics.service.Item;
import app.sdk.mobile.platform.analytics.service.Registry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FunctionsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the arguments as key and value pairs. An odd count makes the last key read past the
     * end of the array and throw.
     */
    private static Map<String, Key> args(Object... keysAndValues) {
        Map<String, Key> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i].toString(), Values.toValue(keysAndValues[i + 1]));
        }
        return map;
    }

    /**
     * First checks that the function declares every argument key passed, then turns the result
     * into text.
     */
    private static String text(ContainerFunction function, Map<String, Key> args) {
        assertTrue(function.containsAllTags(args.keySet()));
        return Values.toText(function.resolve(args));
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp-mdpi")
    public void valueMacrosResolve() {
        RegexExtractor regex = new RegexExtractor();
        // With no group given the first capture group is returned. Group -1 and the unclosed
        // pattern "(" both give the default value.
        assertEquals("12345", text(regex, args(ArgumentKey.ARG0, "Order 12345", ArgumentKey.ARG1, "(\\d+)")));
        assertSame(Values.defaultValue(), regex.resolve(args(ArgumentKey.ARG0, "Order 12345", ArgumentKey.ARG1, "(\\d+)", ArgumentKey.GROUP, -1)));
        assertSame(Values.defaultValue(), regex.resolve(args(ArgumentKey.ARG0, "Order 12345", ArgumentKey.ARG1, "(")));
        // With case ignored, "(order)" matches the upper-case input, and the text as written in
        // the input is returned.
        assertEquals("ORDER", text(regex, args(ArgumentKey.ARG0, "ORDER 1", ArgumentKey.ARG1, "(order)", ArgumentKey.IGNORE_CASE, true)));

        Map<String, Key> constant = args(ArgumentKey.VALUE, "c");
        // The constant rule returns the VALUE argument instance itself.
        assertSame(constant.get("VALUE"), new ConstantValueRule().resolve(constant));
        assertEquals("4.00", text(new GtmVersionMacro(), args()));
        // The default locale is global, so it is set back to US right after the check.
        Locale.setDefault(Locale.FRANCE);
        assertEquals("fr", text(new LanguageResolver(), args()));
        Locale.setDefault(Locale.US);
        assertEquals(Long.valueOf(Build.VERSION.SDK_INT), Values.toLong(new SdkLevelRule().resolve(args())));
        assertEquals("400x600", text(new ResolutionMacro(context), args()));
        assertEquals(context.getPackageName(), text(new AppPackageResolver(context), args()));
        assertEquals("1.0", text(new AppVersionNameMacro(context), args()));
        // Robolectric lets the test write the secure setting that the provider then reads.
        Settings.Secure.putString(context.getContentResolver(), "android_id", "a1b2");
        assertEquals("a1b2", text(new AndroidIdProvider(context), args()));
        long time = Values.toLong(new TimestampProvider().resolve(args()));
        // The timestamp is compared with the wall clock within a minute, since the exact moment of
        // the call is not known.
        assertTrue(Math.abs(System.currentTimeMillis() - time) < 60_000);
    }

    @Test
    public void adIdMacroGivesTheServicesId() {
        ContainerInitializer poller = new ContainerInitializer(context);
        poller.pollerThread.start();
        AdInfoProvider adId = new AdInfoProvider(poller);
        Key id = Values.defaultValue();
        // Until the poller has answered, the macro returns the default value, so the looper is
        // idled up to 40 times.
        for (int i = 0; i < 40 && id == Values.defaultValue(); i++) {
            shadowOf(getMainLooper()).idle();
            id = adId.resolve(args());
        }
        assertEquals(singles.near.me.Hosts.advertisingId.id, Values.toText(id));
        poller.stop();
    }

    @Test
    public void predicatesCompareTheirArguments() {
        assertTrue(Values.isTrue(new EndsWithRule().resolve(args(ArgumentKey.ARG0, "a.txt", ArgumentKey.ARG1, ".txt"))));
        assertFalse(Values.isTrue(new EndsWithRule().resolve(args(ArgumentKey.ARG0, "a.txt", ArgumentKey.ARG1, ".doc"))));
        assertTrue(Values.isTrue(new ContainsPredicate().resolve(args(ArgumentKey.ARG0, "abc", ArgumentKey.ARG1, "b"))));
        // Comparison is numeric across strings and numbers. "10" is greater than 9, 10 is not
        // greater than 10, and 10 is at least "10.0".
        assertTrue(Values.isTrue(new GreaterThanRule().resolve(args(ArgumentKey.ARG0, "10", ArgumentKey.ARG1, 9))));
        assertFalse(Values.isTrue(new GreaterThanRule().resolve(args(ArgumentKey.ARG0, 10, ArgumentKey.ARG1, 10))));
        assertTrue(Values.isTrue(new GreaterEqualsFunction().resolve(args(ArgumentKey.ARG0, 10, ArgumentKey.ARG1, "10.0"))));
        // "x" is not a number, so the comparison comes out false.
        assertFalse(Values.isTrue(new GreaterEqualsFunction().resolve(args(ArgumentKey.ARG0, "x", ArgumentKey.ARG1, 1))));

        // A missing second argument, or one holding the default value, makes the predicate false
        // and does not throw.
        assertFalse(Values.isTrue(new EndsWithRule().resolve(args(ArgumentKey.ARG0, "a.txt"))));
        Map<String, Key> missing = args(ArgumentKey.ARG0, "a.txt");
        missing.put(ArgumentKey.ARG1.toString(), Values.defaultValue());
        assertFalse(Values.isTrue(new ContainsPredicate().resolve(missing)));
    }

    /**
     * Builds one macro item with an instance name and a constant value.
     */
    private static Item macro(String instanceName, Object value) {
        return Item.create().put(ArgumentKey.INSTANCE_NAME.toString(), Values.toValue(instanceName))
                .put(ArgumentKey.VALUE.toString(), Values.toValue(value)).build();
    }

    @Test
    public void resourcesGroupMacrosByInstanceName() throws Exception {
        // Three items are added, two of them named "m1", and they are grouped into lists per name.
        // After lock() the macro map cannot be changed.
        Registry resource = Registry.builder().setPrefix("n").setCount(3)
                .addItem(macro("m1", 1)).addItem(macro("m1", 2)).addItem(macro("m2", 3)).lock();
        assertEquals("n", resource.getName());
        assertEquals(3, resource.version);
        assertEquals(2, resource.getMacros().get("m1").size());
        assertEquals(1, resource.getMacros().get("m2").size());
        assertThrows(UnsupportedOperationException.class, () -> resource.getMacros().clear());

        // Each top-level JSON key becomes a constant-value macro. A nested object is kept as a
        // value of type 3. An array or a null value makes parsing throw.
        Registry json = JsonConfigParser.parse("{\"a\":\"x\",\"b\":{\"c\":1}}");
        assertEquals(Set.of("a", "b"), json.getMacros().keySet());
        Map<String, Key> a = json.getMacros().get("a").get(0).getAttributes();
        assertEquals("x", Values.toText(a.get(ConstantValueRule.getValue())));
        assertEquals(ConstantValueRule.getKey(), a.get(ArgumentKey.FUNCTION.toString()).functionId);
        assertEquals(3, json.getMacros().get("b").get(0).getAttributes().get(ConstantValueRule.getValue()).type);
        assertThrows(RuntimeException.class, () -> JsonConfigParser.parse("{\"a\":[1]}"));
        assertThrows(RuntimeException.class, () -> JsonConfigParser.parse("{\"a\":null}"));
    }
}
