package com.renvetro.tcmt.fox.util.analytics.numericalrecipes;

import java.util.Arrays;

/**
 * The purpose of this class is to provide interpolation capabilities.  2
 * classes of interpolation are provided:
 * 
 * Straight Line (Linear) Interpolation
 * 
 * Cubic Spline Interpolation
 *
 */

public final class Interpolation
{
	/**
	 * Private constructor to prevent construction
	 */
	
	private Interpolation()
	{		
	}

	/**
	 * The purpose of this method is to provide straight line interpolation
	 * over a table of x and y values.  Values outside the table are
	 * extrapolated from the first or last two points.
	 * 
	 * @param xa			The x values of the table
	 * @param ya			The y values of the table
	 * @param x				The x value of interest
	 * @return				The interpolated value
	 * @exception			The illegal argument and null pointer exceptions
	 */
	
	public static double straightLine( double[] xa, double[] ya, double x )
	{
		// Null arrays, unequal lengths and empty tables are rejected first, so every later index
		// has at least one element to read.
		if ( xa == null )
		{
			throw new NullPointerException( "The x value array is null" );
		}
		
		if ( ya == null )
		{
			throw new NullPointerException( "The y value array is null" );
		}

		if ( xa.length != ya.length )
		{
			throw new IllegalArgumentException( "The x and y arrays must be of equal size" );
		}
		
		if( xa.length==0 )
		{
			throw new IllegalArgumentException( "The x and y arrays are empty" );
		}
		
		int i, ns2, ns1, ns;
		
		double x1, x2, y1, y2;
		
		ns = xa.length;
		
		// A one-point table cannot define a slope, so its single y value is returned for every x.
		if( ns==1 )
		{
			return ya[ 0 ];
		}

		// xa must be sorted ascending for binarySearch. An exact match returns that table value
		// with no arithmetic.
		if ( ( i = Arrays.binarySearch( xa, x ) ) >= 0 )
		{
			return ya[ i ];
		}
		
		// Turns binarySearch's encoded miss back into the insertion point, the index of the first
		// x above the target. Example: xa={0,10,20}, x=15 gives i=-3, ns1=2, ns2=1.
		ns1 = -( 1 + i );
		
		ns2 = ns1 - 1;
		
		// Below the table, the first two points are used, so the line is extrapolated.
		if( ns1==0 )
		{
			ns1 = 1;
			ns2 = 0;
		}
		
		// Above the table, the last two points are used. Without this, ns1 would index past the
		// end.
		if( ns1==ns )
		{
			ns2 = ns - 2;
			ns1 = ns - 1;
		}
		
		x1 = xa[ ns2 ];
		x2 = xa[ ns1 ];
		
		// Repeated x values would make the slope divide by zero.
		if( x1==x2 )
		{
			throw new NRException( "The x values used for this interpolation are identical. Please check the input arrays" );
		}
		
		y1 = ya[ ns2 ];
		y2 = ya[ ns1 ];
		
		// Example: points (10,5) and (20,30) with x=15 give 5 + 2.5*5 = 17.5.
		return y1 + ( ( y2 - y1 ) / ( x2 - x1 ) ) * ( x - x1 );
	}

	/**
	 * The purpose of this method is to generate splines for cubic spline
	 * interpolation of a function y(x). Here, x is a monotonic ascending
	 * vector of abscissas, and y holds the corresponding ordinates, that
	 * is, y[i]=y(x[i]) for i=0..n-1, where n=|x|=|y|. The routine sets
	 * y''=0 at both lower and upper bounds (natural spline).
	 * 
	 * @param x				The x values (table)
	 * @param y				The y values (table)
	 * @return				The computed second degrivative of y at each of
	 * 						the x points
	 * @exception			The NullPointerException and the
	 * 						IllegalArgumentException
	 */
	
	public static double[] spline (double[] x, double[] y)
	{
		if (x == null)
		{
			throw new NullPointerException ("The x array is null");
		}
		
		if (y == null)
		{
			throw new NullPointerException ("The y array is null");
		}

		if (x.length != y.length)
		{
			throw new IllegalArgumentException ("The x and y arrays are not the same size");
		}
		
		final int size = x.length;
		
		final double u[] = new double[size - 1];
		final double y2[] = new double[size];
		
		// A zero first row makes the first decomposition step start from p=2, which gives y''=0 at
		// the lower end.
		u[ 0 ] = 0.0;
		y2[ size - 1 ] = 0;
		y2[ 0 ] = 0;
		
		// Only interior points are solved. With two points the loop never runs and every y'' stays
		// zero, so splint reduces to a straight line.
		for( int i=1; i<=size - 2; ++i )
		{
			// decomposition loop of tridiagonal algorithm
			// y2 and u are used for temporary storage of the decomposed
			// factors
			
			double sig = ( x[ i ]-x[ i-1 ] )/( x[ i+1 ]-x[ i-1 ] );
			double p = sig * y2[ i-1 ] + 2.0;
			y2[ i ] = ( sig - 1.0 )/p;
			u[ i ] = ( y[ i+1 ]-y[ i ] )/( x[ i+1 ]-x[ i ] )-
			( y[ i ] - y[ i-1 ] )/( x[ i ]- x[ i-1 ] );
			u[ i ] = ( 6.0 * u[ i ]/( x[ i+1 ] - x[ i-1 ] )-
					sig * u[ i-1 ] )/p;
		}
		
		double qn,un;
		
		// Zero qn and un force y2[size-1] to 0, the natural upper boundary.
		qn=un=0.0;
		
		// y2 stays zero at index 0 because y2[0] and u[0] are both zero.
		y2[ size - 1 ] = ( un - qn * u[ size-2 ] )/( qn * y2[ size - 2 ] + 1.0 );
		
		for( int k=size -2; k>=0; --k )
		{
			// backsubstitution loop of tridiagonal algorithm
			
			y2[ k ]=y2[ k ] * y2[ k+1 ]+u[ k ];
		}
		
		return y2;
	}


	/**
	 * The purpose of this method is to provide cubic spline interpolation
	 * using the second derivatives computed by spline.  Values outside the
	 * table are extrapolated along the tangent of the spline at the nearest
	 * end.
	 * 
	 * @param xa				The x values
	 * @param ya				The y values
	 * @param y2a				The second derivative of y given x
	 * @param x					The x value of interest
	 * @return					The interpolated value
	 */
	
	public static double splint( double[] xa, double[] ya, double[] y2a, double x )
	{
		if ( xa == null )
		{
			throw new NullPointerException ("The x value array is null");
		}
		
		if ( ya == null )
		{
			throw new NullPointerException ("The y value array is null");
		}
		
		if ( y2a == null )
		{
			throw new NullPointerException ("The y'' value array is null");
		}
		
		if( xa.length!=ya.length || xa.length!=y2a.length )
		{
			throw new IllegalArgumentException ("The x, y and y2a arrays must be of equal size");
		}
		
		if( xa.length==0 )
		{
			throw new IllegalArgumentException ("The x, y and y2a arrays are empty");
		}
		
		final int size = xa.length;

		// xa must be sorted ascending, the same order used to build y2a.
		int ind = Arrays.binarySearch( xa, x );
		
		if( ind>=0 )
		{
			// this handles the case of points a table element
			return ya[ ind ];
		}
		
		// kHigh is the first table index above x, and kLow the one below it. The ends are handled
		// separately below.
		int kHigh = -( 1 + ind );
		int kLow = kHigh - 1;
		
		double h;
		
		// handle the case where we are below the beginning of the x vector
		
		if( x<xa[ 0 ] )
		{
			// The slope of the first cubic at xa[0] is used, so the extrapolation leaves the table
			// along its tangent.
			h = xa[ 1 ]-xa[ 0 ];
			
			return ya[ 0]+( x-xa[ 0 ] )*( ( ya[ 1 ]-ya[ 0] )/h-
					( 2.0 * y2a[ 0 ]+ y2a[ 1 ] )*h/6.0 );
		}
	
		// handle the case where we are above the end of the x vector
		
		if( x>xa[ size - 1 ] )
		{
			// The slope of the last cubic at the upper end is used in the same way.
			h = xa[ size-1 ]-xa[ size-2 ];
			
			return ya[ size-1 ]+( x-xa[ size-1 ] )*( ( ya[ size-1 ]-ya[ size-2 ] )/
					h+( y2a[ size-2 ]+2.0 * y2a[ size-1 ] )*h/6.0 );
		}
		
		// handle the case where we are between beginning and end
		
		h = xa[ kHigh ]-xa[ kLow ];
		
		if( h==0.0 )
		{
			throw new NRException( "The x values used for this interpolation are identical. Please check the input arrays" );
		}
		
		// a and b always sum to 1. At x=xa[kLow], a=1 and b=0, so the result is ya[kLow].
		double a = ( xa[ kHigh ] - x ) /h;
		double b = ( x - xa[ kLow ] ) /h;
		
		return a*ya[ kLow ] + b*ya[ kHigh ] + ( ( a*a*a-a )* y2a[kLow] +
				( b*b*b-b ) * y2a[ kHigh ] )*( h*h )/6.0;

	}
	

}
