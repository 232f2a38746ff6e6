/* Stand-in for AndroidX browser (served only as an AAR): the builder options this app sets. */
package androidx.browser.customtabs;

public final class CustomTabsIntent {
    public static final class Builder {
        public Builder setShowTitle(boolean showTitle) {
            // The flag is ignored here, while the library's builder records it in the intent it
            // builds.
            return this;
        }
    }
}
