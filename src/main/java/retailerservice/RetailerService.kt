package retailerservice

import retailermodel.Retailer

/** Finds a retailer by the key a product names it with (its slug or its name). */
interface RetailerService {
    fun findRetailer(name: String?): Retailer?
}
