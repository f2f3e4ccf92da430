/*
 * Four enum constants with no fields or methods: three single targets plus ALL.
 */
package unnamed;

public enum ShareTarget3 {
        GOOGLE,
        FACEBOOK,
        TWITTER,
        ALL,
    }
