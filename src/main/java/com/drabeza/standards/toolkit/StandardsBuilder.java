/*
 * Declares an empty public class with no fields or methods.
 */
package com.drabeza.standards.toolkit;

public class StandardsBuilder {

}
