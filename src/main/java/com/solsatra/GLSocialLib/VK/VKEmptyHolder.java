/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.solsatra.GLSocialLib.VK;

final class VKEmptyHolder
{
}
