/*
 * Loads per-bank SMS parsing rules from the JSON resource smsRegex beside this class and serves
 * their regular expressions. loadRules parses the array once into the shared static map
 * rulesByBank, keyed by bankName. It then links every rule except the one keyed 缺省 to that default
 * rule as its parent. The expense, income, card, transfer and amount getters return the rule's own
 * value, or the default rule's when it is null. getIgnoreRegex returns only the rule's own value.
 */
package com.drarolin.ifortzone.billing;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class BankRule {
	@Expose
	@SerializedName("bankName")
	private String bankName;

	@Expose
	@SerializedName("expendRegex")
	private String expendRegex;

	@Expose
	@SerializedName("incomeRegex")
	private String incomeRegex;

	@Expose
	@SerializedName("amountRegex")
	private String[] amountRegex;

	@Expose
	@SerializedName("cardRegex")
	private String cardRegex;

	@Expose
	@SerializedName("transferRegex")
	private String transferRegex;

	@Expose
	@SerializedName("ignoreRegex")
	private String ignoreRegex;


	/**
	 * Filled once by loadRules and reused for all later lookups; a later rule with a duplicate
	 * bankName replaces the earlier one here.
	 */
	private static Map<String, BankRule> rulesByBank;

	/**
	 * Null only for the default rule once loadRules has run, so every inherited lookup climbs at
	 * most one step.
	 */
	private BankRule parent;

	public static BankRule getDefaultRule() {
		return loadRules().get("缺省");
	}

	public static Map<String, BankRule> filterRules(final String filter) {
		final Map<String, BankRule> result = new LinkedHashMap<String, BankRule>();

		final Set<Map.Entry<String, BankRule>> entrySet = loadRules().entrySet();

		for (final Map.Entry<String, BankRule> entry : entrySet) {
			// Matches by substring of the bank name; the order of results follows the HashMap
			// iteration order of rulesByBank.
			if (entry.getKey().contains(filter)) {
				result.put(entry.getKey(), entry.getValue());
			}
		}
		// The default rule is always included; if it already matched the filter, LinkedHashMap
		// keeps its earlier position.
		result.put("缺省", getDefaultRule());

		return result;
	}

	public static Pattern buildPattern(String rule) {
		if (rule == null) {
			rule = "";
		}

		// The number pattern takes an optional minus, then comma-grouped values such as 1,234,567,
		// a plain integer without a leading zero, or a lone 0, each with up to two decimals, so
		// 1,234.56 and -0.5 match. A null rule compiles to an empty pattern.
		return Pattern.compile(rule.replace("AMOUNT_REGEX",
				"-?(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.\\d{1,2})?)"));
	}

	private static Map<String, BankRule> loadRules() {
		if (rulesByBank == null) {
			final Gson gson = new GsonBuilder()
					.excludeFieldsWithoutExposeAnnotation().create();

			final InputStreamReader reader = new InputStreamReader(
					BankRule.class.getResourceAsStream("smsRegex"));
			final BankRule[] rules;
			try {
				rules = gson.fromJson(reader, BankRule[].class);
			} finally {
				try {
					reader.close();
				} catch (final IOException e) {
					// nothing more to do if closing fails
				}
			}
			rulesByBank = new HashMap<String, BankRule>();
			for (final BankRule rule : rules) {
				rulesByBank.put(rule.bankName, rule);
			}

			// Parents are linked only after the map is filled; getDefaultRule goes through
			// loadRules and relies on rulesByBank already being set. The default rule has no
			// parent.
			final BankRule defaultRule = getDefaultRule();
			for (final BankRule rule : rules) {
				rule.parent = rule == defaultRule ? null : defaultRule;
			}
		}
		return rulesByBank;
	}

	private String[] getAmountRegexes() {
		BankRule rule;
		// Stops at the first rule with its own value or at the default rule, whose value may
		// itself be null.
		for (rule = this; rule.amountRegex == null && rule.parent != null; rule = rule.getParent()) {
			;
		}
		return rule.amountRegex;
	}

	private BankRule getParent() {
		if (parent != null) {
			return parent;
		} else {
			return new BankRule();
		}
	}

	public final String getExpendRegex() {
		BankRule rule;
		for (rule = this; rule.expendRegex == null && rule.parent != null; rule = rule.getParent()) {
			;
		}
		return rule.expendRegex;
	}

	public final String getIncomeRegex() {
		BankRule rule;
		for (rule = this; rule.incomeRegex == null && rule.parent != null; rule = rule.getParent()) {
			;
		}
		return rule.incomeRegex;
	}

	public final String getCardRegex() {
		BankRule rule;
		for (rule = this; rule.cardRegex == null && rule.parent != null; rule = rule.getParent()) {
			;
		}
		return rule.cardRegex;
	}

	public final String getTransferRegex() {
		BankRule rule;
		for (rule = this; rule.transferRegex == null && rule.parent != null; rule = rule.getParent()) {
			;
		}
		return rule.transferRegex;
	}

	public final String buildAmountRegex() {
		final StringBuilder builder = new StringBuilder();

		// With amountRegex {P, S} the result is (P<number>)|(<number>S); entries past the second
		// are ignored, and an absent or empty array gives an empty string.
		if (getAmountRegexes() != null && getAmountRegexes().length > 0) {
			builder.append("(")
					.append(getAmountRegexes()[0]
							+ "-?(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.\\d{1,2})?)")
					.append(")");
			if (getAmountRegexes().length >= 2) {
				builder.append("|(")
						.append("-?(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.\\d{1,2})?)")
						.append(getAmountRegexes()[1])
						.append(")");
			}
		}

		return builder.toString();
	}

	public final String getIgnoreRegex() {
		return ignoreRegex;
	}

}
