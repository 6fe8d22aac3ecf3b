/*
 * Collects the parts of a Rule in ten lists: predicates that must hold or must not hold, tags and
 * macros to add or remove, and rule names tied to each. build then hands all of them to the Rule
 * constructor.
 */
package analytics.service;

import app.sdk.mobile.platform.analytics.service.Rule;
import app.sdk.mobile.platform.analytics.service.Item;
import java.util.ArrayList;
import java.util.List;

/**
 * Each add call appends to one list and returns this for chaining. Duplicates are kept in call
 * order.
 */
public final class RuleBuilder {
    /**
     * The first six lists hold Item values; the four lists after them hold names as strings.
     */
    public final List<Item> positivePredicates = new ArrayList();
    public final List<Item> negativePredicates = new ArrayList();
    public final List<Item> addTags = new ArrayList();
    public final List<Item> removeTags = new ArrayList();
    public final List<Item> addMacros = new ArrayList();
    public final List<Item> removeMacros = new ArrayList();
    /**
     * ArrayList accepts null, so a null name passed in is kept.
     */
    public final List<String> addTagRuleNames = new ArrayList();
    public final List<String> removeTagRuleNames = new ArrayList();
    public final List<String> addMacroRuleNames = new ArrayList();
    public final List<String> removeMacroRuleNames = new ArrayList();

    /**
     * Every list starts empty, so build before any add gives a Rule of ten empty lists.
     */
    public RuleBuilder() {
    }

    /**
     * The marker argument is ignored.
     */
    public RuleBuilder(CallbacksMarker marker) {
        this();
    }

    /**
     * Passes this builder's own lists, not copied here, in field order. The trailing null fills
     * the last constructor parameter.
     */
    public final Rule build() {
        // Each call builds a new Rule, but every Rule built from this builder receives the same
        // ten list objects.
        return new Rule(this.positivePredicates, this.negativePredicates, this.addTags, this.removeTags, this.addMacros, this.removeMacros, this.addTagRuleNames, this.removeTagRuleNames, this.addMacroRuleNames, this.removeMacroRuleNames, null);
    }

    /**
     * Like every add method, this appends to one list only and leaves the other nine unchanged.
     */
    public final RuleBuilder addRemoveMacroRuleName(String str) {
        this.removeMacroRuleNames.add(str);
        return this;
    }

    public final RuleBuilder addRemoveTagRuleName(String str) {
        this.removeTagRuleNames.add(str);
        return this;
    }

    public final RuleBuilder addNegativePredicate(Item item) {
        this.negativePredicates.add(item);
        return this;
    }

    public final RuleBuilder addAddTagRuleName(String str) {
        this.addTagRuleNames.add(str);
        return this;
    }

    public final RuleBuilder addAddMacroRuleName(String str) {
        this.addMacroRuleNames.add(str);
        return this;
    }

    public final RuleBuilder addAddTag(Item item) {
        this.addTags.add(item);
        return this;
    }

    public final RuleBuilder addPositivePredicate(Item item) {
        this.positivePredicates.add(item);
        return this;
    }

    public final RuleBuilder addAddMacro(Item item) {
        this.addMacros.add(item);
        return this;
    }

    public final RuleBuilder addRemoveMacro(Item item) {
        this.removeMacros.add(item);
        return this;
    }

    public final RuleBuilder addRemoveTag(Item item) {
        this.removeTags.add(item);
        return this;
    }
}
