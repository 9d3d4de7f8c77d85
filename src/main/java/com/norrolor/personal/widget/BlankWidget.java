/*
 * Package-private class that declares no fields, constructors or methods.
 */
package com.norrolor.personal.widget;

class BlankWidget {

}
