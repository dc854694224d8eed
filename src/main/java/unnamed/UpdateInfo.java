/*
 * Value holder describing an available app update through eight final fields set once in the
 * constructor. Equality, hashing and the text form are all defined over those same eight fields,
 * so two instances with matching field values are interchangeable as map keys or set members.
 */
package unnamed;

import java.util.List;

public final class UpdateInfo {
    public final boolean hasUpdate;
    public final boolean isForceUpdate;
    public final String currentVersionName;
    public final String latestVersionName;
    public final String downloadUrl;
    public final String updateContent;
    public final List updateLines;
    public final String publishedAt;

    /**
     * 更新信息模型
     *
     * @param hasUpdate          是否有可用更新
     * @param isForceUpdate      是否强制更新
     * @param currentVersionName 当前应用 versionName
     * @param latestVersionName  最新版本 versionName
     * @param downloadUrl        下载链接
     * @param updateContent      更新内容
     * @param updateLines        更新内容行
     * @param publishedAt        发布时间
     */
    public UpdateInfo(boolean hasUpdate, boolean isForceUpdate, String currentVersionName, String latestVersionName, String downloadUrl, String updateContent, List updateLines, String publishedAt) {
        // No field is checked for null here; equals and hashCode later dereference
        // currentVersionName, downloadUrl, updateContent and updateLines directly, so those four
        // must be non-null, while latestVersionName and publishedAt may be null.
        this.hasUpdate = hasUpdate;
        this.isForceUpdate = isForceUpdate;
        this.currentVersionName = currentVersionName;
        this.latestVersionName = latestVersionName;
        this.downloadUrl = downloadUrl;
        this.updateContent = updateContent;
        this.updateLines = updateLines;
        this.publishedAt = publishedAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateInfo)) return false;
        UpdateInfo that = (UpdateInfo) other;
        if (hasUpdate != that.hasUpdate) return false;
        if (isForceUpdate != that.isForceUpdate) return false;
        // Fields compared with plain equals throw NullPointerException when this object's value is
        // null, whereas Intrinsics.areEqual treats two nulls as equal.
        if (!currentVersionName.equals(that.currentVersionName)) return false;
        if (!Intrinsics.areEqual(latestVersionName, that.latestVersionName)) return false;
        if (!downloadUrl.equals(that.downloadUrl)) return false;
        if (!updateContent.equals(that.updateContent)) return false;
        // List.equals compares element by element in order, so two lists with the same elements in
        // the same order match whatever their implementation.
        if (!updateLines.equals(that.updateLines)) return false;
        return Intrinsics.areEqual(publishedAt, that.publishedAt);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, with a null optional field
        // contributing 0; Boolean.hashCode gives 1231 for true and 1237 for false.
        int result = Boolean.hashCode(hasUpdate);
        result = result * 31 + Boolean.hashCode(isForceUpdate);
        result = result * 31 + currentVersionName.hashCode();
        result = result * 31 + (latestVersionName == null ? 0 : latestVersionName.hashCode());
        result = result * 31 + downloadUrl.hashCode();
        result = result * 31 + updateContent.hashCode();
        result = result * 31 + updateLines.hashCode();
        result = result * 31 + (publishedAt == null ? 0 : publishedAt.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Produces text of the form UpdateInfo(hasUpdate=true, isForceUpdate=false, ...), with
        // null fields printed as null.
        return new StringBuilder("UpdateInfo(hasUpdate=").append(hasUpdate)
                .append(", isForceUpdate=").append(isForceUpdate)
                .append(", currentVersionName=").append(currentVersionName)
                .append(", latestVersionName=").append(latestVersionName)
                .append(", downloadUrl=").append(downloadUrl)
                .append(", updateContent=").append(updateContent)
                .append(", updateLines=").append(updateLines)
                .append(", publishedAt=").append(publishedAt).append(')').toString();
    }
}
