/*
 * Describes one file by name, last-modified value and size, filled from JSON through Gson's
 * SerializedName keys. With no constructor taking values and no setters, its fields keep null and
 * 0 unless set by reflection, as Gson does when deserializing.
 */
package app.stockdata;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * describes a file by its name, modification time and size
 */
public final class FileReference implements Serializable {
	@SerializedName("name")
	private String name;
	
	@SerializedName("lastModified")
	private long lastModified;
	
	@SerializedName("filesize")
	private long filesize;
	
	public final long getLastModified() {
		return lastModified;
	}
	
	public final String getName() {
		return name;
	}
	
	/**
	 * Two references are equal only when the names match null-safely and both long values match
	 * exactly.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof FileReference)) return false;
		
		FileReference that = (FileReference) other;
		
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, that.name)) return false;
		if (this.lastModified != that.lastModified) return false;
		return this.filesize == that.filesize;
	}
	
	/**
	 * Combines the three fields as 31 * previous + next, in the same order equals compares them.
	 */
	@Override
	public int hashCode() {
		int result = name.hashCode();
		result = 31 * result + LongHashKt.hashLong(lastModified);
		result = 31 * result + LongHashKt.hashLong(filesize);
		return result;
	}
	
	@Override
	public String toString() {
		return "FileReference(name=" + name + ", lastModifiedUnix=" + lastModified + ", fileSizeBytes=" + filesize + ")";
	}
}
