/*
 * Declares an empty class with no fields, methods or supertype beyond Object.
 */
package xyz.brivonia.pixelfishfarm.ru.ui;

public class FeedDialog {
}
