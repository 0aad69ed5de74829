/*
 * Serializable holder for one recipe row, passed between screens in an Intent extra; getMaterial
 * and getMethod split its description at the first SEPARATOR.
 */
package developers.sr.gujaratiracipefast.model;

import java.io.Serializable;

/**
 * One row of the recipes table. The description holds the materials, then SEPARATOR, then the
 * method.
 */
public class ItemModel implements Serializable {
    /**
     * String.split treats this as a regular expression; it has no special characters, so it
     * matches literally.
     */
    public static final String SEPARATOR = "###";

    private String id;
    private String title;
    private String description;
    private String imageName;
    private String favourite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public String getMaterial() {
        // The limit of 2 splits only at the first separator, so "a###b###c" gives material "a".
        // This throws if the description was never set.
        return description.split(SEPARATOR, 2)[0].trim();
    }

    /**
     * Empty when the description has no separator.
     */
    public String getMethod() {
        String[] parts = description.split(SEPARATOR, 2);
        // With limit 2, "a###b###c" gives method "b###c", keeping later separators.
        return parts.length > 1 ? parts[1].trim() : "";
    }
}
