/*
 * Declares a type with no fields or behaviour.
 */
package com.dorrevex.canyousee;

public class Collectible {
}
