package com.renvetro.tcmt.fox.util.xml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Entity resolver for XML parsing that will cache referenced DTDs, storing them in memory
 * after loading them from their sources.
 */
public class CachingEntityResolver implements EntityResolver
{
	/** the source of any public identified DTDs. */
	private URL publicRepository = null;

	/** the source of any system identified DTDs. */
	private URL systemRepository = null;

	/** the dtd cache. */
	private final DTDCache dtdCache = new DTDCache();

	/**
	 * initialise the public and system cache sources.
	 *
	 * @param publicRepository the source for public ds.
	 * @param systemRepository the source for system dtds.
	 */
	public void initialise(URL publicRepository, URL systemRepository)
	{
		this.publicRepository = publicRepository;
		this.systemRepository = systemRepository;
	}
	
	/**
	 * resolve the specified entity. This will check to see if the relevent DTD is not already cached,
	 * and if not will fetch it from the source and cache it. It will then return an input source 
	 * suitable for the xml parser to use.
	 *
	 * @param publicId the public id of the DTD.
	 * @param systemId the system id of the DTD.
	 *
	 * @return an input source suitable for the xml parser to use.
	 */
	public InputSource resolveEntity(String publicId, String systemId)
		throws SAXException, IOException
	{
		// With no identifiers, null is returned so the parser resolves the entity itself. When
		// both are present, the public repository is tried first. Any IOException from it,
		// including a refused location, falls back to the system repository.
		if ((publicId == null) && (systemId == null))
		{
			return null;
		}
		else if ((publicId != null) && (systemId == null))
		{
			return resolvePublicEntity(publicId);
		}
		else if ((publicId == null) && (systemId != null))
		{
			return resolveSystemEntity(systemId);
		}
		else
		{
			try
			{
				return resolvePublicEntity(publicId);
			}
			catch (IOException ex)
			{
				return resolveSystemEntity(systemId);
			}
		}
	}

	/**
	 * resolve a public entity.This will check to see if the relevent public DTD is not already cached,
	 * and if not will fetch it from the source and cache it. It will then return an input source 
	 * suitable for the xml parser to use.
	 *
	 * @param publicId the public id of the DTD.
	 *
	 * @return an input source suitable for the xml parser to use.
	 * @throws IOException a problem occurred accessing the source.
	 */
	private InputSource resolvePublicEntity(String publicId) throws IOException
	{
		// A failed fetch stores nothing, so the next request retries. Each call wraps the cached
		// text in a new reader, so every parse reads it from the start.
		String dtd = dtdCache.getPublicDTD(publicId);

		if (dtd==null)
		{
			URL requestedDTD = locateInRepository(publicRepository, publicId);
			
			dtd = readDTD(requestedDTD);
			dtdCache.storePublicDTD(publicId,dtd);
		}

		return new InputSource(new StringReader(dtd));
	}

	/**
	 * Resolve a system entity. This will check to see if the relevent system DTD is not already cached,
	 * and if not will fetch it from the source and cache it. It will then return an input source 
	 * suitable for the xml parser to use.
	 *
	 * @param systemId the system id of the dtd.
	 *
	 * @return an input source suitable for the xml parser to use.
	 * @throws IOException an error has occurred.
	 */
	private InputSource resolveSystemEntity(String systemId) throws IOException
	{
		String dtd = dtdCache.getSystemDTD(systemId);

		if (dtd==null)
		{
			URL requestedDTD = locateInRepository(systemRepository, systemId);
			
			dtd = readDTD(requestedDTD);
			dtdCache.storeSystemDTD(systemId,dtd);
		}

		return new InputSource(new StringReader(dtd));
	}

	/**
	 * builds the location of a DTD below the given repository, keeping it inside that repository.
	 *
	 * @param repository the repository holding the dtd.
	 * @param identifier the identifier of the dtd.
	 *
	 * @return the location of the dtd.
	 * @throws IOException the identifier does not denote a location inside the repository.
	 */
	private URL locateInRepository(URL repository, String identifier) throws IOException
	{
		// Repository R and identifier a.dtd give R/a.dtd. A null repository turns the text into
		// "null/...", which fails as MalformedURLException, itself an IOException.
		URL requested = new URL(repository + "/" + identifier);

		// The result must keep the repository's protocol, host (case-insensitive) and port.
		if (repository == null
			|| !requested.getProtocol().equalsIgnoreCase(repository.getProtocol())
			|| !String.valueOf(requested.getHost()).equalsIgnoreCase(String.valueOf(repository.getHost()))
			|| requested.getPort() != repository.getPort())
		{
			throw new IOException("DTD " + identifier + " is not located in the repository");
		}

		// Encoded slashes, encoded backslashes and backslashes all become "/" before splitting. A
		// segment equal to "..", written plainly or with %2e, is refused, so "a/%2e%2e/b" and
		// "a\..\b" both fail.
		String path = requested.getPath().replaceAll("(?i)%5c|%2f|\\\\", "/");
		String[] segments = path.split("/");

		for (int i = 0; i < segments.length; i++)
		{
			if (segments[i].replaceAll("(?i)%2e", ".").equals(".."))
			{
				throw new IOException("DTD " + identifier + " is not located in the repository");
			}
		}

		return requested;
	}

	/**
	 * read the DTD into a string.
	 *
	 * @param url the location of the dtd.
	 *
	 * @return the dtd.
	 * @throws IOException thrown when an error occurs reading the dtd.
	 */
	private String readDTD(URL url) throws IOException
	{
		// Read in the platform default charset. Every line is re-ended with '\n', so other line
		// endings become '\n' and a last line without one gains it.
		URLConnection con = url.openConnection();
		
		InputStream is = con.getInputStream();

		BufferedReader reader =
			new BufferedReader(new InputStreamReader(is));

			
		StringBuffer dtdBuffer = new StringBuffer();

		String s;

		try
		{
			while ((s = reader.readLine()) != null)
			{
				dtdBuffer.append(s).append('\n');
			}
		}
		finally
		{
			reader.close();
		}

		return dtdBuffer.toString();
	}
}
