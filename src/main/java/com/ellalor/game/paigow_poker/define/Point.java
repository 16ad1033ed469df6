/*
 * Mutable float coordinate pair; the no-argument constructor marks it unset as -1, -1.
 */
package com.ellalor.game.paigow_poker.define;

class Point {
	public float x;
	public float y;
	
	public Point() {
		x = -1;
		y = -1;
	}
	
	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public String toString() {
		return x + ", " + y;
	}
}
