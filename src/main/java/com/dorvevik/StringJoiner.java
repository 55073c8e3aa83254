package com.dorvevik;

import java.util.Arrays;

public class StringJoiner {

    private final String delimiter;
    private String prefix;
    private String suffix;

    private StringBuilder value;
    private String emptyValue;

    public StringJoiner(CharSequence delimiter) {
        this(delimiter, "", "");
    }

    public StringJoiner(CharSequence delimiter,
                        Iterable iterable) {
        this(delimiter, "", "");
        // Adds each element's toString(), so a null element throws.
        add(iterable);
    }

    public StringJoiner(CharSequence delimiter,
                        Object[] elements) {
        this(delimiter, "", "");
        // Elements are added in array order.
        add(Arrays.asList(elements));
    }

    public StringJoiner(CharSequence delimiter,
                        CharSequence prefix,
                        CharSequence suffix) {

        // Prefix, delimiter and suffix are copied as strings, so passing null for any of them
        // throws.
        this.prefix = prefix.toString();
        this.delimiter = delimiter.toString();
        this.suffix = suffix.toString();
        this.emptyValue = "";
    }

    public void add(Iterable iterable) {
        for (Object o : iterable) {
            // Calls toString() directly, so null elements throw here, while add(Object) would
            // write "null".
            add(o.toString());
        }
    }

    public void add(Object object) {
        // A null object is added as the text "null".
        add(String.valueOf(object));
    }

    static public String join(Iterable elements) {
        // Always joins with a comma and a space, with no prefix or suffix.
        StringJoiner joiner = new StringJoiner(", ");
        for (Object element : elements) {
            joiner.add(element.toString());
        }
        return joiner.toString();
    }

    public StringJoiner setEmptyValue(CharSequence emptyValue) {
        this.emptyValue = emptyValue.toString();
        return this;
    }

    /**
     * Sets the sequence of characters that is used to denote the start of the joined
     * {@code CharSequence}.
     *
     * @param prefix the sequence of characters to be used at the beginning
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Sets the sequence of characters that is used to denote the end of the joined
     * {@code CharSequence}.
     *
     * @param suffix the sequence of characters to be used at the end
     */
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Returns the current value, consisting of the {@code prefix}, the values
     * added so far separated by the {@code delimiter}, and the {@code suffix},
     * unless no elements have been added in which case the
     * {@code emptyValue} characters are returned
     *
     * @return the string representation of this {@code StringJoiner}
     */
    @Override
    public String toString() {
        // Nothing was ever added, so the empty value is returned without prefix or suffix.
        if (value == null) {
            return emptyValue;
        } else if (suffix.equals("")) {
            return value.toString();
        } else {
            int initialLength = value.length();
            // The suffix is appended only for this result and then cut off again, so later
            // additions still land before it.
            String result = value.append(suffix).toString();
            // reset value to pre-append initialLength
            value.setLength(initialLength);
            return result;
        }
    }

    public StringJoiner add(CharSequence newElement) {
        prepareBuilder().append(newElement);
        return this;
    }


    /**
     * Writes the prefix before the first element and the delimiter before each later one; e.g.
     * "a", "b" with ", " gives "a, b".
     */
    private StringBuilder prepareBuilder() {
        if (value != null) {
            value.append(delimiter);
        } else {
            value = new StringBuilder().append(prefix);
        }
        return value;
    }

    public int length() {
        // Remember that we never actually append the suffix unless we return
        // the full (joined) string, so that affects the length
        return value != null ? value.length() + suffix.length() : emptyValue.length();
    }

}
