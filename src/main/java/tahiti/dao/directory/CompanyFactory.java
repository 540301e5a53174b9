/*
 * Builds a CompanyEntity as a CompanyRecord, passing the id, name, address, invoice name and
 * invoice address through in the same order.
 */
package tahiti.dao.directory;

import com.lordevik.sis.tahiti.user.Address;
import com.lordevik.sis.tahiti.user.CompanyEntity;

import tahiti.user.CompanyRecord;

public class CompanyFactory {

	public static CompanyEntity createCompanyEntity(int id, String name, Address address, String invoiceName,
			Address invoiceAddress) {
		return new CompanyRecord(id, name, address, invoiceName, invoiceAddress);
	}
}
