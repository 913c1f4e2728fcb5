// Stand-in for com.glong.reader.config.ColorsConfig (glong Reader library): the colours ReaderView draws
// with: batteryColor for the chapter name, page number and battery outline, textColor for the page text.
package com.glong.reader.config;

public class ColorsConfig {
    private final int batteryColor;
    private final int textColor;

    public ColorsConfig(int batteryColor, int textColor) {
        this.batteryColor = batteryColor;
        this.textColor = textColor;
    }

    public int getBatteryColor() {
        return batteryColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
