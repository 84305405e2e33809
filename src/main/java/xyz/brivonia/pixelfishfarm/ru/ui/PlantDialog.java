/*
 * Declares a class with no members of its own.
 */
package xyz.brivonia.pixelfishfarm.ru.ui;

public class PlantDialog {
}
