/*
 * Names three touch states: no gesture, dragging, or zooming.
 */
package com.beltator.mgolf.myview;

enum TouchMode {
	NONE, DRAG, ZOOM
}
