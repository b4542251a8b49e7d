/*
 * Base class for provider events: each constructor checks that the provider is non-null, stores
 * it, sets the inherited Cisco cause and then prints the event, so printing sees the provider
 * already set.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoProvEv;

import javax.telephony.Provider;

public abstract class ProvEvImpl extends EvImpl implements CiscoProvEv {
	ProviderImpl provider;

	ProvEvImpl(String name, ProviderImpl provider) {
		super(name, 100);
		Assert.check(provider, provider != null, "provider != null", provider);
		this.provider = provider;
		this.ciscoCause = 0;
		this.printEvent(provider);
	}

	ProvEvImpl(String name, ProviderImpl provider, int cause) {
		super(name, cause);
		Assert.check(provider, provider != null, "provider != null", provider);
		this.provider = provider;
		this.ciscoCause = 0;
		this.printEvent(provider);
	}

	/**
	 * Only this form passes a Cisco cause through; the other two constructors set it to 0.
	 */
	ProvEvImpl(String name, ProviderImpl provider, int cause, int ciscoCause) {
		super(name, cause, 136, 12, ciscoCause);
		Assert.check(provider, provider != null, "provider != null", provider);
		this.provider = provider;
		this.ciscoCause = ciscoCause;
		this.printEvent(provider);
	}

	/**
	 * Maps a provider state to its event: 16 gives an in-service event, 17 out-of-service, 18
	 * shutdown, and any other value returns null, which callers must handle.
	 */
	static final ProvEvImpl create(int state, ProviderImpl provider) {
		Assert.check(provider, provider != null, "provider != null", provider);
		Assert.check(provider, true, "state", provider);
		switch (state) {
		case 16:
			return new ProvInServiceEvImpl(provider);
		case 17:
			return new ProvOutOfServiceEvImpl(provider);
		case 18:
			return new ProvShutdownEvImpl(provider);
		default:
			return null;
		}
	}

	public final Provider getProvider() {
		return this.provider;
	}

	public final int getCiscoCause() {
		return this.ciscoCause;
	}
}
