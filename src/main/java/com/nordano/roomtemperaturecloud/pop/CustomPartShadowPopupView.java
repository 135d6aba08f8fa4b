/*
 * Declares an empty class with no fields or methods.
 */
package com.nordano.roomtemperaturecloud.pop;

public class CustomPartShadowPopupView {
}
