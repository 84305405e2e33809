/*
 * Declares the SettingDialog class with no members or behaviour.
 */
package xyz.brivonia.pixelfishfarm.ru.ui;

public class SettingDialog {
}
