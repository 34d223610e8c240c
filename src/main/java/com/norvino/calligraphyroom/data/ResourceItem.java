/*
 * Serializable record for one resource, as listed in LessonResourceResponse. Besides scalar fields
 * it nests a ResourceCategory object and a list of ResourceProperty entries, each a flat holder
 * with its own accessors. No field carries @SerializedName, so under Gson's default naming each
 * JSON key must equal the field name exactly, clickMumber included. Counters and flags are ints
 * that start at 0 and stay 0 when their key is missing.
 */
package com.norvino.calligraphyroom.data;

import java.io.Serializable;
import java.util.List;

/**
 * <p>描述： 课程资源 </p>
 */
public class ResourceItem implements Serializable{

    private String categoryMark;
    /**
     * The field, its key and its accessor pair all share this exact spelling; renaming the field
     * changes the JSON key it reads and breaks the mapping.
     */
    private int clickMumber;
    private String content;
    private String dbJbResourceCategoryId;
    private String dbJuUserId;
    private String descn;
    /**
     * Counts are ints, so the largest value that fits is 2147483647.
     */
    private int downloadNumber;
    /**
     * httpImg and img are two separate strings with no link between them in this class.
     */
    private String httpImg;
    private String id;
    private String img;
    private int isDeleted;
    private int isPublish;
    private int isShared;
    private int isSys;
    /**
     * Null when the JSON has no such object, so callers that dereference it must check first.
     */
    private ResourceCategory jbResourceCategory;
    /**
     * ResourceProperty has a field with the same name; each holds its own value and nothing copies
     * one into the other.
     */
    private String propertyDescn;
    private String remark;
    /**
     * An int here, while ResourceProperty.sn is a string. Sorting items by sn is numeric (9 before
     * 10), but sorting properties by sn is not.
     */
    private int sn;
    private int storeNumber;
    private String title;
    /**
     * Null when the key is absent, not an empty list. The setter stores the given list as is, so
     * later changes to that list show through getProperties.
     */
    private List<ResourceProperty> properties;

    public String getCategoryMark() {
        return categoryMark;
    }

    public int getClickMumber() {
        return clickMumber;
    }

    public String getContent() {
        return content;
    }

    public String getDbJbResourceCategoryId() {
        return dbJbResourceCategoryId;
    }

    public String getDbJuUserId() {
        return dbJuUserId;
    }

    public String getDescn() {
        return descn;
    }

    public int getDownloadNumber() {
        return downloadNumber;
    }

    public String getHttpImg() {
        return httpImg;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getIsPublish() {
        return isPublish;
    }

    public int getIsShared() {
        return isShared;
    }

    public int getIsSys() {
        return isSys;
    }

    public ResourceCategory getJbResourceCategory() {
        return jbResourceCategory;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ResourceProperty> getProperties() {
        return properties;
    }

    public String getPropertyDescn() {
        return propertyDescn;
    }

    public String getRemark() {
        return remark;
    }

    public int getSn() {
        return sn;
    }

    public int getStoreNumber() {
        return storeNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryMark(String categoryMark) {
        this.categoryMark = categoryMark;
    }

    public void setClickMumber(int clickMumber) {
        this.clickMumber = clickMumber;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDbJbResourceCategoryId(String dbJbResourceCategoryId) {
        this.dbJbResourceCategoryId = dbJbResourceCategoryId;
    }

    public void setDbJuUserId(String dbJuUserId) {
        this.dbJuUserId = dbJuUserId;
    }

    public void setDescn(String descn) {
        this.descn = descn;
    }

    public void setDownloadNumber(int downloadNumber) {
        this.downloadNumber = downloadNumber;
    }

    public void setHttpImg(String httpImg) {
        this.httpImg = httpImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsPublish(int isPublish) {
        this.isPublish = isPublish;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public void setIsSys(int isSys) {
        this.isSys = isSys;
    }

    public void setJbResourceCategory(ResourceCategory jbResourceCategory) {
        this.jbResourceCategory = jbResourceCategory;
    }

    public void setProperties(List<ResourceProperty> properties) {
        this.properties = properties;
    }

    public void setPropertyDescn(String propertyDescn) {
        this.propertyDescn = propertyDescn;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public void setStoreNumber(int storeNumber) {
        this.storeNumber = storeNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Category object nested inside a resource item. level and parentId are plain strings, and
     * nothing here links one category to another or builds a tree from them.
     */
    public static class ResourceCategory implements Serializable{

        private String id;
        /**
         * An int here as on ResourceItem, while WordEntity uses a boolean for its flag of the same
         * name.
         */
        private int isDeleted;
        private String level;
        private String name;
        private String parentId;
        private int sn;
        private String types;

        public String getId() {
            return id;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getParentId() {
            return parentId;
        }

        public int getSn() {
            return sn;
        }

        public String getTypes() {
            return types;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setSn(int sn) {
            this.sn = sn;
        }

        public void setTypes(String types) {
            this.types = types;
        }
    }

    /**
     * Property entry attached to a resource item, with a name, a plain propertyValue, an
     * httpPropertyValue and a dbJbResourceId. Every field, sn included, is a string.
     */
    public static class ResourceProperty implements Serializable {

        private String dbJbResourceId;
        /**
         * Kept apart from propertyValue; the class stores both and derives neither from the other.
         */
        private String httpPropertyValue;
        private String id;
        private String propertyDescn;
        private String propertyName;
        private String propertyValue;
        /**
         * A string, so ordering on it is lexicographic ("10" comes before "9"); parse it before
         * comparing numerically.
         */
        private String sn;
        private String type;

        public String getDbJbResourceId() {
            return dbJbResourceId;
        }

        public String getHttpPropertyValue() {
            return httpPropertyValue;
        }

        public String getId() {
            return id;
        }

        public String getPropertyDescn() {
            return propertyDescn;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public String getPropertyValue() {
            return propertyValue;
        }

        public String getSn() {
            return sn;
        }

        public String getType() {
            return type;
        }

        public void setDbJbResourceId(String dbJbResourceId) {
            this.dbJbResourceId = dbJbResourceId;
        }

        public void setHttpPropertyValue(String httpPropertyValue) {
            this.httpPropertyValue = httpPropertyValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPropertyDescn(String propertyDescn) {
            this.propertyDescn = propertyDescn;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public void setPropertyValue(String propertyValue) {
            this.propertyValue = propertyValue;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
