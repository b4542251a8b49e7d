package com.cisco.cti.util;

/**
 * Pairs a dn with a partition. A null partition counts the same as an empty one in equals and
 * hashCode.
 */
public class PartitionDN
{
	private String partition;
	private String dn;

	PartitionDN()
	{
		this.partition = null;
		this.dn = null;
	}

	public PartitionDN(final String dn, final String partition)
	{
		this.partition = partition;
		this.dn = dn;
	}

	public final String getDN()
	{
		return this.dn;

	}

	public final String getPartition()
	{
		return this.partition;

	}

	public final void setPartition(final String partition)
	{
		this.partition = partition;

	}

	public final void setDN(final String dn)
	{
		this.dn = dn;

	}

	/**
	 * return true if the dn portions match and the partitions also match, a null partition matching null or empty string
	 */
	public boolean equals(final Object o)
	{
		// o must be a non-null PartitionDN; a null dn matches only another null dn.
		if (!(o instanceof PartitionDN))
			return false;
		final String compareParttn = ((PartitionDN) o).getPartition();
		final String compareDN = ((PartitionDN) o).getDN();
		String str2;

		if (this.dn == null ? compareDN == null : this.dn.equals(compareDN))
		{
			if (compareParttn == null || this.partition == null)
			{
				if (this.partition == null && compareParttn == null)
					return true;
				else if (this.partition == null)
				{
					str2 = null;
					if (compareParttn.equals(""))
						return true;
					else
						return false;
				}
				else if (compareParttn == null)
				{
					if (this.partition.equals(""))
						return true;
					else
						return false;
				}
			}

			return this.partition.equals(compareParttn);

		}

		return false;

	}

	/**
	 * Null and empty partitions hash alike to agree with equals: ("100", null) and ("100", "")
	 * both hash "100::".
	 */
	public int hashCode()
	{
		String d = this.dn == null ? "" : this.dn;
		String p = this.partition == null ? "" : this.partition;
		final String hashStr = d + "::" + p;
		int intHash = hashStr.hashCode();
		return intHash;

	}

}
