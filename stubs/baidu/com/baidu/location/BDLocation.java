// Stand-in for the Baidu location SDK's BDLocation: one fix as LocationClient builds it from
// Android's LocationManager (coordinates, provider type) and Geocoder or the Location's extras
// (city, address, ...). A failed fix has locType TypeCriteriaException and both coordinates
// Double.MIN_VALUE.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    int locType = TypeCriteriaException;
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    String country;
    String province;
    String city;
    String cityCode;
    String district;
    String street;
    String streetNumber;
    String adCode;
    String addrStr;
    String locationDescribe;

    public int getLocType() { return locType; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getCountry() { return country; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
    public String getStreetNumber() { return streetNumber; }
    public String getAdCode() { return adCode; }
    public String getAddrStr() { return addrStr; }
    public String getLocationDescribe() { return locationDescribe; }
}
