package app.sdk.mobile.platform.analytics.service;

import java.util.List;

/**
 * One rule of a container resource: the predicates that must hold and must not, and the tags and
 * macros it adds or removes, by call or by rule name.
 */
public final class Rule {
    public final List<Item> positivePredicates;
    public final List<Item> negativePredicates;
    public final List<Item> addTags;
    public final List<Item> removeTags;
    public final List<Item> addMacros;
    public final List<Item> removeMacros;
    public final List<String> addTagRuleNames;
    public final List<String> removeTagRuleNames;
    public final List<String> addMacroRuleNames;
    public final List<String> removeMacroRuleNames;

    public Rule(List<Item> positivePredicates, List<Item> negativePredicates, List<Item> addTags,
            List<Item> removeTags, List<Item> addMacros, List<Item> removeMacros, List<String> addTagRuleNames,
            List<String> removeTagRuleNames, List<String> addMacroRuleNames, List<String> removeMacroRuleNames,
            Object unused) {
        this.positivePredicates = positivePredicates;
        this.negativePredicates = negativePredicates;
        this.addTags = addTags;
        this.removeTags = removeTags;
        this.addMacros = addMacros;
        this.removeMacros = removeMacros;
        this.addTagRuleNames = addTagRuleNames;
        this.removeTagRuleNames = removeTagRuleNames;
        this.addMacroRuleNames = addMacroRuleNames;
        this.removeMacroRuleNames = removeMacroRuleNames;
    }
}
