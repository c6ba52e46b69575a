/*
 * A static code module that tests whether a latitude and longitude fall inside a polygon. The
 * polygon is stored as a flat array of lat, lon pairs that _process_globals fills, so
 * _iswithinarea needs that to have run first.
 */
package gov.wb.prachesta;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class locationchecker {
private static locationchecker mostCurrent = new locationchecker();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public Common __c = null;
public static double[] _boundary = null;
public static boolean  _iswithinarea(BA _ba,double _lat,double _lon) throws Exception{
boolean _inside = false;
int _n = 0;
int _i = 0;
int _j = 0;
double _lati = 0;
double _loni = 0;
double _latj = 0;
double _lonj = 0;
// ray casting: count the boundary edges crossed by a ray from the point towards the east
_n = (int) (_boundary.length/(double)2);
// j starts at the last vertex, so the first edge tested closes the polygon from vertex n-1 back to
// vertex 0.
_j = (int) (_n-1);
{
final int step6 = 1;
final int limit6 = (int) (_n-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_lati = _boundary[(int) (_i*2)];
_loni = _boundary[(int) (_i*2+1)];
_latj = _boundary[(int) (_j*2)];
_lonj = _boundary[(int) (_j*2+1)];
// An edge counts only when its ends lie on opposite sides of the point's latitude, which also
// keeps latj-lati from being zero. The right-hand side is the edge's longitude at that latitude.
// Example: for edge (0,0)-(2,2) and point (1,0.5), the crossing is at longitude 1, and 0.5 < 1
// flips inside.
if ((_lati>_lat)!=(_latj>_lat) && _lon<(_lonj-_loni)*(_lat-_lati)/(double)(_latj-_lati)+_loni) { 
_inside = Common.Not(_inside);};
_j = _i;
}
};
return _inside;
}
public static String  _process_globals() throws Exception{
// West Bengal's boundary, clockwise from the Nepal-Sikkim corner (lat, lon pairs)
_boundary = new double[]{27.22,88.02, 27.14,88.14, 27.12,88.30, 27.09,88.45, 27.17,88.55, 27.18,88.72, 27.14,88.88,
26.95,88.93, 26.87,89.15, 26.84,89.38, 26.82,89.62, 26.86,89.87, 26.55,89.86, 26.25,89.85, 26.08,89.78,
26.05,89.50, 26.10,89.25, 26.40,89.05, 26.25,88.85, 26.30,88.70, 26.45,88.55, 26.63,88.42, 26.45,88.32,
26.15,88.30, 25.88,88.16, 25.72,88.40, 25.55,88.55, 25.45,88.80, 25.30,89.00, 25.12,88.95, 25.05,88.65,
24.98,88.35, 24.87,88.15, 24.70,88.05, 24.50,88.15, 24.40,88.30, 24.28,88.52, 24.10,88.72, 23.85,88.58,
23.60,88.80, 23.30,88.78, 23.05,88.90, 22.70,88.95, 22.45,89.02, 22.00,89.06, 21.50,89.10, 21.55,88.10,
21.60,87.80, 21.55,87.47, 21.85,87.30, 22.00,86.95, 22.30,86.78, 22.60,86.60, 22.85,86.30, 23.05,86.05,
23.20,85.85, 23.45,85.82, 23.60,86.10, 23.55,86.45, 23.72,86.75, 23.87,86.85, 24.05,87.20, 24.30,87.55,
24.50,87.75, 24.70,87.82, 24.85,87.85, 25.10,87.85, 25.20,87.80, 25.45,87.80, 25.55,88.02, 25.75,87.95,
25.88,87.78, 26.00,87.98, 26.25,88.10, 26.45,88.05, 26.62,88.12, 26.85,88.10, 27.00,88.05};
return "";
}
}
