/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v4.media;

class o {
}
