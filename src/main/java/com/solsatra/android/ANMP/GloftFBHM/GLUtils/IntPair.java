/*
 * Pair of ints whose constructor and accessors are all private, usable only within the class.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

public final class IntPair
{
	private IntPair( int x, int y){
		this.x = x; this.y = y;
	}
	private int getX() {return x;
	}
	private void setX(int x) {this.x = x;
	}
	private int getY() {return y;
	}
	private void setY(int y) {this.y = y;
	}
	private int x,y;
		
}
