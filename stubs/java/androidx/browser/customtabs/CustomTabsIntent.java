/* Stand-in for AndroidX browser (served only as an AAR): the builder options this app sets. */
package androidx.browser.customtabs;

public final class CustomTabsIntent {
    public static final class Builder {
        private boolean showTitle;

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }
    }
}
