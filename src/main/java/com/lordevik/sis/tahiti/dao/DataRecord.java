package com.lordevik.sis.tahiti.dao;

/**
 * An interface describing transferable data records.
 */ 
public interface DataRecord 
{
	/** retrieve key of Data record */
	public long getKey();
	/** retrieve Data String, if the DataRecord has one (null otherwise) */
	public String getStringKey();
	/** update the fields in this Record with those specified by the DataRecord argument */
	public boolean updateFrom(DataRecord dataRecord);
}
