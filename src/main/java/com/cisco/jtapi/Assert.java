/*
 * Assertion helpers that report a false condition to the provider's exception handler as a
 * PlatformExceptionImpl attributed to obj. A true condition does nothing, and check behaves
 * exactly as checkPrecondition.
 */
package com.cisco.jtapi;

public final class Assert
{

    static final void checkPrecondition(Object obj, boolean flag, String s, ProviderImpl providerimpl)
    {
        fail(obj, flag, "PreCondition failed: ", s, providerimpl);
    }

    static final void check(Object obj, boolean flag, String s, ProviderImpl providerimpl)
    {
        checkPrecondition(obj, flag, s, providerimpl);
    }

    static final void checkPostcondition(Object obj, boolean flag, String s, ProviderImpl providerimpl)
    {
        fail(obj, flag, "PostCondition failed: ", s, providerimpl);
    }

    /**
     * The message is built from flag and s1 only; for example, description "x" yields "Assertion
     * failed: (condition=false, description=x)".
     */
    private static void fail(Object obj, boolean flag, String s, String s1, ProviderImpl providerimpl)
    {
        if(!flag)
            providerimpl.getExHandler().handleException(obj, new PlatformExceptionImpl(new StringBuffer().append("Assertion failed: (condition=").append(flag).append(", description=").append(s1).append(")").toString()));
    }
}
