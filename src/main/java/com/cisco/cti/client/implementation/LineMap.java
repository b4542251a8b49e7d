package com.cisco.cti.client.implementation;

import com.cisco.cti.util.Map;

/**
 * LineMap is a registry of all of the open lines for this provider, by line handle.
 */

public final class LineMap
{
	/**
	 * Keyed by Line with its LineHandle as value; lookup by handle goes through getByValue.
	 */
	private final Map lines;

	LineMap(int size)
	{
		this.lines = new Map(size);
	}

	/**
	 * Returns whether or not this map is empty.
	 */

	final boolean isEmpty()
	{
		return lines.isEmpty();
	}

	/**
	 * Add a line to the map.
	 */

	final synchronized void addLine(Line line, LineHandle handle)
	{
		// Dropping the line's old entry first leaves one handle per line, so re-adding a line
		// under a new handle replaces the old one.
		lines.removeByKey(line);
		lines.put(line, handle);
	}

	/**
	 * Return the line with the specified handle.
	 */

	final synchronized Line find(LineHandle handle)
	{
		// Handles are the values in this map, so a lookup by handle goes by value rather than by
		// key.
		return (Line)lines.getByValue(handle);
	}

	/**
	 * Remove a line from this map.
	 */

	final synchronized void removeLine(Line line)
	{
		lines.removeByKey(line);
	}
}
