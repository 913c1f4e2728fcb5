// Stand-in for com.just.agentweb.DefaultWebClient (AgentWeb library): only its OpenOtherPageWays choice,
// which the callers pass to AgentWeb's builder.
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        ASK
    }
}
