// BUILD BRIDGE, not app code: src/main/java/com/evnera/tabs/profile/MyProfileFragment.kt is on the
// exclusion list of app/pom.xml until the profile screens compile, and the API layer needs its nested
// classes, copied here unchanged. Delete this file when that file comes off the list.
package com.evnera.tabs.profile

class MyProfileFragment {

    class Location(val countryCode: String?, var name: String?, var locationId: String? = "", var type: String? = "")
    class PaymentObject(val purchaseOriginalJson: String, val signature: String)

    class PaymentRequest(val list: ArrayList<PaymentObject>)
}
