package net.belnovio.model;

/**
 * A recommended app: its name and its icon url.
 */
public class RecommendedModel {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
