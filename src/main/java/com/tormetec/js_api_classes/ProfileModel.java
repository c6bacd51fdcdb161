/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tormetec.js_api_classes;

class ProfileModel {

}
