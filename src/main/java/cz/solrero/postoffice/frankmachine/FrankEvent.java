/*
 * Describes one franking operation as an AWT event: franked value, item dimensions and weight,
 * four counters and system date and time. Producers fill it through setters before passing it to
 * FrankListener.frankingPerformed.
 */
package cz.solrero.postoffice.frankmachine;

import java.awt.AWTEvent;
import java.util.Date;

public class FrankEvent extends AWTEvent
{
	/**
	 * Every field stays 0 or null until its setter is called, so readers cannot tell an unset
	 * value from a real zero.
	 */
	private double value=0.0;
	private int length=0;
	private int width=0;
	private int thickness=0;
	private int weight=0;
	private int counterR1=0;
	private int counterR2=0;
	private int counterR3=0;
	private int counterR4=0;
	private java.util.Date sysTime=null;
	private java.util.Date sysDate=null;

	public FrankEvent(Object source) {
		// Uses event id 0 for every instance; only the source and the fields distinguish events.
		super(source, 0);
	}

	public void setValue(double value) {
		this.value = value;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setThickness(int thickness) {
		this.thickness = thickness;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setCounterR1(int counterR1) {
		this.counterR1 = counterR1;
	}

	public void setCounterR2(int counterR2) {
		this.counterR2 = counterR2;
	}

	public void setCounterR3(int counterR3) {
		this.counterR3 = counterR3;
	}

	public void setCounterR4(int counterR4) {
		this.counterR4 = counterR4;
	}

	public void setSysTime(Date sysTime) {
		this.sysTime = sysTime;
	}

	public void setSysDate(Date sysDate) {
		this.sysDate = sysDate;
	}

	public double getValue() {
		return value;
	}

	public int getLength() {
		return length;
	}

	public int getWidth() {
		return width;
	}

	public int getThickness() {
		return thickness;
	}

	public int getWeight() {
		return weight;
	}

	public int getCounterR1() {
		return counterR1;
	}

	public int getCounterR2() {
		return counterR2;
	}

	public int getCounterR3() {
		return counterR3;
	}

	public int getCounterR4() {
		return counterR4;
	}

	public java.util.Date getSysTime() {
		return sysTime;
	}

	public java.util.Date getSysDate() {
		return sysDate;
	}

}
