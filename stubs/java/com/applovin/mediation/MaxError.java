/* Stand-in for AppLovin MAX (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.applovin.mediation;

public interface MaxError {
    String getMessage();

    MaxError NO_FILL_ERROR = new MaxError() {
        @Override
        public String getMessage() {
            return "No fill";
        }
    };
}
