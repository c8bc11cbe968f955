/*
 * Holds no members, and its private constructor stops other classes from creating instances.
 */
package com.didi.map.assistant;

public final class AssistantUtils
{
	private AssistantUtils()
	{

	}
}
