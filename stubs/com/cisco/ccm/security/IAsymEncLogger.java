// A stand-in for the switch maker's IAsymEncLogger (not served by any registry): the log callbacks that CCMAsymmetricEncryption reports to.
package com.cisco.ccm.security;

public interface IAsymEncLogger
{
	void fatal(String message);

	void info(String message);

	void debug(String message);
}
