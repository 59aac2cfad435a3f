/*
 * Declares an empty package-private class with no members.
 */
package com.brameza.core;

class test {
}
