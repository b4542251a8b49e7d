/*
 * Adds an address type to the partition and DN of PartitionDN and defines equality over all three.
 */
package com.cisco.cti.util;

public class ExPartitionDN extends PartitionDN
{
	private int	addrType;
	
	public ExPartitionDN(String p, String d, int type)
	{
		super(p, d);
		addrType = type;
	}

	public final int getAddrType()
	{
		return addrType;
	}

	public final void setAddrType(int type)
	{
		addrType = type;
	}

	public final boolean equals(Object obj)
	{
		// The argument is cast without a type check, so it must be an ExPartitionDN.
		String p = ((ExPartitionDN) obj).getPartition();
		String d = ((ExPartitionDN) obj).getDN();

		if ( getDN().equals(d) &&
			addrType == ((ExPartitionDN)obj).getAddrType())
		{
			// Partitions match when both are equal strings, both are null, or one is null and the
			// other empty.
			if ( ( p != null) && (getPartition() != null))
			{
				return ( getPartition().equals(p) );
			}
			else if ( (getPartition() == null) && (p == null))
			{
				return true;
			}
			else if ( getPartition() == null)
			{
				if ( p.equals(""))
				{
					return true;
				}
			}
			else if ( (p == null) && (getPartition().equals("")))
			{
				return true;
			}

		}

		return false;
	}
	public final int hashCode()
	{
		// Equal objects always share addrType, so hashing on it alone agrees with equals.
		return addrType;
	}
}
