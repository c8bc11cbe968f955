/*
 * Holds a link's timestamp and three float heading-like values as a plain mutable bean with
 * getters and setters. No logic here reads or checks them.
 */
package com.didi.flp.v2.fusion;

public class LinkAttributes
{
	private long timeStamp;
	private float direction;
	private float angle;
	private float turnAngle;

	/**
	 * Starts the timestamp at 0 and the other fields at -1 and 361, past a full circle, so callers
	 * can tell fields that were never set.
	 */
	public LinkAttributes()
	{
		timeStamp = 0;
		direction = -1;
		angle = 361;
		turnAngle = -1;
	}

	public long getTimeStamp()
	{
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp)
	{
		this.timeStamp = timeStamp;
	}

	public float getDirection()
	{
		return direction;
	}

	public void setDirection(float direction)
	{
		this.direction = direction;
	}

	public float getAngle()
	{
		return angle;
	}

	public void setAngle(float angle)
	{
		this.angle = angle;
	}

	public float getTurnAngle()
	{
		return turnAngle;
	}

	public void setTurnAngle(float turnAngle)
	{
		this.turnAngle = turnAngle;
	}
}
