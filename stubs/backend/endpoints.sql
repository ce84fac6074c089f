-- Endpoints of the backend stand-in: each "-- name:" block is the last path segment of a URL, and its statements
-- run in order with the request's parameters bound by name. The first query's result is the reply.

-- name: login.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM users WHERE email = :email AND password = :password)
       THEN 'success' ELSE 'failure' END AS plain;

-- name: signup.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM users WHERE email = :email) THEN 'Email already registered'
       WHEN COALESCE(:email, '') = '' OR COALESCE(:password, '') = '' THEN 'Please fill email and password'
       ELSE 'yes' END AS res;
INSERT INTO packs (email, packagetype, package, startdate, enddate)
SELECT :email, 'Trial', 'Trial Pack', CURRENT_DATE, DATEADD('DAY', 30, CURRENT_DATE)
WHERE NOT EXISTS (SELECT 1 FROM users WHERE email = :email) AND COALESCE(:email, '') <> '' AND COALESCE(:password, '') <> '';
INSERT INTO users (name, phone, email, password, location, address, pin, usertype)
SELECT :name, :phone, :email, :password, :location, :address, :pin, :usertype
WHERE NOT EXISTS (SELECT 1 FROM users WHERE email = :email) AND COALESCE(:email, '') <> '' AND COALESCE(:password, '') <> '';

-- name: getuserimage.php
SELECT u.image AS eimage, CAST(p.remaining AS VARCHAR) AS eremaing
FROM users u JOIN userpack p ON p.email = u.email WHERE u.email = :email;

-- name: getnotificationcount.php
SELECT CAST(COUNT(*) AS VARCHAR) AS ecount FROM notifications WHERE email = :email;

-- name: checkproducedetails.php
SELECT CASE WHEN remaining > 0 THEN 'yes'
       ELSE 'your ' || packagetype || ' pack is expired. Kindly upgrade to Premium pack' END AS res
FROM userpack WHERE email = :email;

-- name: weather
SELECT CAST(JSON_OBJECT(KEY 'name' VALUE city, KEY 'dt' VALUE dt,
       KEY 'sys' VALUE JSON_OBJECT(KEY 'country' VALUE country, KEY 'sunrise' VALUE sunrise, KEY 'sunset' VALUE sunset),
       KEY 'weather' VALUE JSON_ARRAY(JSON_OBJECT(KEY 'id' VALUE weatherid, KEY 'description' VALUE description)),
       KEY 'main' VALUE JSON_OBJECT(KEY 'temp' VALUE temp, KEY 'humidity' VALUE humidity, KEY 'pressure' VALUE pressure))
       AS VARCHAR) AS plain FROM weather;

-- Farms, the crop catalogue and crops: shared by several screens.

-- name: addlocation.php
DELETE FROM farms WHERE email = :email AND name = :elocationname;
UPDATE farms SET isprimary = FALSE WHERE email = :email;
INSERT INTO farms (email, name, elatlng, isprimary) VALUES (:email, :elocationname, :elatlng, TRUE);

-- name: addfield.php
INSERT INTO farms (email, name, elatlng, farm) VALUES (:email, :labelname, :elocation, :farm);

-- name: getuserfieldlocation.php
SELECT COALESCE(MAX(elatlng), '') AS elatlng, COALESCE(MAX(name), '') AS elocationname
FROM farms WHERE email = :email AND isprimary;

-- name: getfarmlocation.php
SELECT name AS location FROM farms WHERE email = :email ORDER BY id;

-- name: getaddemployeelocation.php
SELECT name AS slocation FROM farms WHERE email = :email ORDER BY id;

-- name: getfarmlat.php
SELECT COALESCE(MAX(elatlng), '') AS elatlng FROM farms WHERE email = :email AND name = :farmname;

-- name: getaddproduceallcategory.php
SELECT name AS ecategory, image AS ecropimage FROM categories ORDER BY name;

-- name: getaddproducesubcategory.php
SELECT name AS ecategory, image AS ecropimage FROM catalogue WHERE category = :subcategory ORDER BY name;

-- name: getlabourincharge.php
SELECT '' AS labourincharge, CAST(harvestdays AS VARCHAR) AS harvestdate FROM catalogue WHERE name = :cropname
UNION ALL
SELECT laborname, '' FROM employees WHERE email = :email;

-- name: submitproducedetails.php
INSERT INTO crops (email, category, producename, location, recordstartdate, seedingdate, expectedharvest, areacultivated,
                   areaunit, irrigationtype, labour, cattleno, valvesid, image)
VALUES (:email, :categoryname, :producename, :location, PARSEDATETIME(NULLIF(:recordstartdate, ''), 'y-M-d'),
        PARSEDATETIME(NULLIF(:seedingdate, ''), 'y-M-d'), PARSEDATETIME(NULLIF(:expectedharvest, ''), 'y-M-d'),
        :areacultivated, :areaunit, :irrigationtype, :labour, :cattleno, :evalvesid,
        COALESCE((SELECT image FROM catalogue WHERE name = :producename), 'https://backend.example/files/crop.png'));

-- name: submitcropcoordinates.php
INSERT INTO cropcoordinates (email, cropid, labelname, farm, elatlng)
VALUES (:email, (SELECT MAX(id) FROM crops WHERE email = :email AND producename = :labelname), :labelname, :farm, :elocation);

-- name: getaddexpensecategory.php
SELECT producename AS cropname, image AS cropimg, CAST(id AS VARCHAR) AS cropid, FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS seeddate
FROM crops WHERE email = :email AND location = :location ORDER BY id;

-- The records that several screens read: sales, expenses, employees, infrastructure and inventory.

-- name: submitsaledetails.php
INSERT INTO sales (email, saledate, location, description, quantity, seeddate, cropid, actualamount, receivedamount)
VALUES (:email, PARSEDATETIME(NULLIF(:date, ''), 'y-M-d'), :location, :description, COALESCE(NULLIF(:quantity, ''), '0'),
        PARSEDATETIME(NULLIF(:seed_date, ''), 'y-M-d'), NULLIF(:scropid, ''), COALESCE(NULLIF(:sactualamount, ''), '0'),
        COALESCE(NULLIF(:sreceivedamount, ''), '0'));

-- name: submitexpensedetails.php
INSERT INTO expenses (email, expensetype, location, cropid, rate, duration, areacovered, noemp, expensedate, tractortype,
                      actualamount, description, empname, quantity, infraid)
VALUES (:email, :sexpensetype, :slocation, NULLIF(:scropid, ''), COALESCE(NULLIF(:srate, ''), '0'), :sduration, :sareacovered,
        :snoemp, PARSEDATETIME(NULLIF(:sdate, ''), 'y-M-d'), :stractortype, COALESCE(NULLIF(:sactualamount, ''), '0'),
        :description, :sempname, :squantity, NULLIF(:sinfraid, ''));

-- name: submitexpense2.php
INSERT INTO expenses (email, expensetype, location, cropid, activity, rate, noemp, expensedate, actualamount, description)
VALUES (:email, :sexpensetype, :slocation, NULLIF(:scropid, ''), :sactivity, COALESCE(NULLIF(:srate, ''), '0'), :snoemp,
        PARSEDATETIME(NULLIF(:sdate, ''), 'y-M-d'), COALESCE(NULLIF(:sactualamount, ''), '0'), :description);

-- name: employeeregister.php
INSERT INTO employees (email, laborname, location, age, gender, designation, phone, address, proof, prooftype, doj, shifttype,
                       salarytype, salary, bankaccount, insurance, skillset, image)
VALUES (:email, :laborname, :location, :age, :gender, :designation, :phone, :address, :proof, :type,
        COALESCE(PARSEDATETIME(NULLIF(:doj, ''), 'y-M-d'), CURRENT_DATE), :shifttype, :salery,
        COALESCE(NULLIF(:saleryasmonth, ''), '0'), :bankaccount, :insurance, :skillset,
        COALESCE(NULLIF(:img, ''), 'https://backend.example/files/user.png'));

-- name: submitinfrastructure.php
INSERT INTO infrastructure (email, type, name, infradate, location, description, amount)
VALUES (:email, :type, :name, COALESCE(PARSEDATETIME(NULLIF(:date, ''), 'y-M-d'), CURRENT_DATE), :location, :description,
        COALESCE(NULLIF(:amount, ''), '0'));

-- name: submitinventory.php
INSERT INTO inventory (email, name, location, description, dateofpurchase, rateinrs, type, warranty, suppliername, quantity,
                       availablequantity, lastinventory, nextinventory)
VALUES (:email, :name, :location, :description, PARSEDATETIME(NULLIF(:dateofpurchase, ''), 'y-M-d'),
        COALESCE(NULLIF(:rateinrs, ''), '0'), :type, COALESCE(NULLIF(:warranty, ''), '0'), :supplier,
        COALESCE(NULLIF(:quantity, ''), '0'), COALESCE(NULLIF(:quantity, ''), '0'), CURRENT_DATE, DATEADD('DAY', 30, CURRENT_DATE));

-- ==== Home, maps, account, notifications (issue: home) ====

-- ==== Crops and sales (issue: produce) ====

-- ==== Expenses (issue: expense) ====

-- ==== Employees (issue: employee) ====

-- ==== Inventory, infrastructure, traders (issue: inventory) ====

-- Inventory: the n-th item (num) of the user's items in id order, or of those the filter keeps.
-- name: getinventorydetails.php
SELECT ename, elocation, edateofpurchase, erateinrs, ewarrantyperiod, elastinventory, enextinventory, CAST(n AS VARCHAR) AS ecount,
       eimage, einvcheck, eid
FROM (SELECT c.*, ROW_NUMBER() OVER (ORDER BY id) AS pos, COUNT(*) OVER () AS n FROM inventorycards c WHERE email = :email)
WHERE pos = CAST(:num AS INT)
UNION ALL
SELECT 'null', '', '', '', '', '', '', '0', 'https://backend.example/files/inventory.png', '', ''
WHERE NOT EXISTS (SELECT 1 FROM inventory WHERE email = :email);

-- name: getinventoryspinnerkey.php
SELECT purchased AS sdateofpurchase, '' AS slocation FROM inventorycards WHERE email = :email AND purchased IS NOT NULL
GROUP BY purchased
UNION ALL
SELECT '', location FROM inventory WHERE email = :email AND location <> '' GROUP BY location;

-- name: getinventoryspinnervalue.php
SELECT ename, elocation, edateofpurchase, erateinrs, ewarrantyperiod, elastinventory, enextinventory, CAST(n AS VARCHAR) AS ecount,
       eimage, einvcheck, eid
FROM (SELECT c.*, ROW_NUMBER() OVER (ORDER BY id) AS pos, COUNT(*) OVER () AS n FROM inventorycards c
      WHERE email = :email AND COALESCE(NULLIF(:sdateofpurchase, 'All'), '') IN ('', purchased)
      AND COALESCE(NULLIF(:slocation, 'All'), '') IN ('', elocation))
WHERE pos = CAST(:num AS INT);

-- name: getinventorybarchart.php
SELECT CAST(COUNT(CASE WHEN status NOT IN ('missing', 'borrowed') THEN 1 END) AS VARCHAR) AS total,
       CAST(COUNT(CASE WHEN status = 'missing' THEN 1 END) AS VARCHAR) AS missing_total,
       CAST(COUNT(CASE WHEN status = 'borrowed' THEN 1 END) AS VARCHAR) AS borrowedtotal
FROM inventory WHERE email = :email;

-- View, update and delete take the item's id (eid of the card) as num.
-- name: getviewinventoryvalue.php
SELECT COALESCE(description, '') AS edescription, COALESCE(type, '') AS etype, COALESCE(suppliername, '') AS esuppliername,
       CAST(GREATEST(quantity - availablequantity, 0) AS VARCHAR) AS emissing, reason AS ereason,
       COALESCE(FORMATDATETIME(dateofpurchase, 'yyyy-MM-dd'), '') AS edateofpurchase, CAST(quantity AS VARCHAR) AS equantity,
       CAST(availablequantity AS VARCHAR) AS eavailablequantity, image AS eimage
FROM inventory WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- name: getupdateinventoryvalue.php
SELECT COALESCE(i.type, '') AS etype, COALESCE(FORMATDATETIME(i.dateofpurchase, 'yyyy-MM-dd'), '') AS edateofpurchase,
       COALESCE(i.description, '') AS edescription, CAST(i.warranty AS VARCHAR) AS ewarrantyperiod,
       COALESCE(i.suppliername, '') AS esuppliername, CAST(i.quantity AS VARCHAR) AS equantity, i.image AS eimage,
       COALESCE(f.name, '') AS elocationlist
FROM inventory i LEFT JOIN farms f ON f.email = i.email WHERE i.email = :email AND CAST(i.id AS VARCHAR) = :num ORDER BY f.id;

-- name: updateinventorydetails.php
SELECT CASE WHEN NOT EXISTS (SELECT 1 FROM inventory WHERE email = :email AND CAST(id AS VARCHAR) = :num) THEN 'No such item'
       WHEN COALESCE(:name, '') = '' THEN 'Enter the Name'
       WHEN NOT REGEXP_LIKE(COALESCE(:quantity, ''), '^[0-9]*$') THEN 'Enter the Quantity in numbers'
       ELSE 'yes' END AS res;
UPDATE inventory SET name = :name, location = :location, description = :description,
       dateofpurchase = PARSEDATETIME(NULLIF(:dateofpurchase, ''), 'y-M-d'), rateinrs = COALESCE(NULLIF(:rateinrs, ''), '0'),
       type = :type, warranty = COALESCE(NULLIF(:warrantyperiod, ''), '0'), suppliername = :suppliername,
       availablequantity = GREATEST(availablequantity + CAST(COALESCE(NULLIF(:quantity, ''), '0') AS INT) - quantity, 0),
       quantity = COALESCE(NULLIF(:quantity, ''), '0')
WHERE email = :email AND CAST(id AS VARCHAR) = :num AND COALESCE(:name, '') <> ''
      AND REGEXP_LIKE(COALESCE(:quantity, ''), '^[0-9]*$');

-- name: deletedinventorydetails.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM inventory WHERE email = :email AND CAST(id AS VARCHAR) = :num) THEN 'yes'
       ELSE 'No such item' END AS res;
DELETE FROM inventory WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- Check inventory: every item of the user; the check sends comma-joined ids, statuses, reasons and available quantities
-- in row order. The list's normal status is "checked", which its spinner shows as "available".
-- name: getinventoryname.php
SELECT CAST(id AS VARCHAR) AS sid, image AS simage, FORMATDATETIME(nextinventory, 'dd-MM-yyyy') AS snextinventory,
       CAST(availablequantity AS VARCHAR) AS savailablequantity, CAST(quantity AS VARCHAR) AS squantity, status AS sinvcheck
FROM inventory WHERE email = :email ORDER BY id;

-- name: updatecheckinventory.php
SELECT CASE WHEN REGEXP_LIKE(COALESCE(:equantity, ''), '^([0-9]+(,[0-9]+)*)?$') THEN 'yes'
       ELSE 'Enter the available quantity of every item' END AS res;
MERGE INTO inventory t USING (
    WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i <= LENGTH(:eid) - LENGTH(REPLACE(:eid, ',', '')))
    SELECT REGEXP_SUBSTR(:eid, '([^,]*)(,|$)', 1, i, '', 1) AS id, REGEXP_SUBSTR(:estatus, '([^,]*)(,|$)', 1, i, '', 1) AS st,
           REGEXP_SUBSTR(:ereason, '([^,]*)(,|$)', 1, i, '', 1) AS rs, REGEXP_SUBSTR(:equantity, '([^,]*)(,|$)', 1, i, '', 1) AS q
    FROM n) s
ON CAST(t.id AS VARCHAR) = s.id AND t.email = :email AND REGEXP_LIKE(COALESCE(:equantity, ''), '^([0-9]+(,[0-9]+)*)?$')
WHEN MATCHED THEN UPDATE SET status = CASE WHEN s.st IN ('missing', 'borrowed') THEN s.st ELSE 'checked' END,
    reason = COALESCE(s.rs, ''), availablequantity = CAST(s.q AS INT), lastinventory = CURRENT_DATE,
    nextinventory = DATEADD('DAY', checkperiod, CURRENT_DATE);

-- Check period: the named items (comma-joined) are checked every "number" days from their last check.
-- name: getinventoryname2.php
SELECT name AS sname FROM inventory WHERE email = :email GROUP BY name ORDER BY MIN(id);

-- name: updateinventoryperiod.php
SELECT CASE WHEN NOT REGEXP_LIKE(COALESCE(:number, ''), '^[0-9]{1,4}$') THEN 'Enter the check duration in days'
       WHEN NOT EXISTS (SELECT 1 FROM inventory WHERE email = :email AND LOCATE(',' || name || ',', ',' || :name || ',') > 0)
       THEN 'Please select items' ELSE 'yes' END AS res;
UPDATE inventory SET checkperiod = CAST(:number AS INT),
       nextinventory = DATEADD('DAY', CAST(:number AS INT), COALESCE(lastinventory, CURRENT_DATE))
WHERE email = :email AND LOCATE(',' || name || ',', ',' || :name || ',') > 0 AND REGEXP_LIKE(COALESCE(:number, ''), '^[0-9]{1,4}$');

-- Infrastructure: the chart's sums per type, the filter, and a record's description and location. The card
-- (getexpensedetails2.php) and its update and delete are the expense area's.
-- name: getinfrabarchart.php
SELECT CAST(SUM(CASE WHEN type = 'Fertilizer' THEN amount ELSE 0 END) AS VARCHAR) AS sfertilizer,
       CAST(SUM(CASE WHEN type = 'Fodder' THEN amount ELSE 0 END) AS VARCHAR) AS sfodder,
       CAST(SUM(CASE WHEN type = 'Seed' THEN amount ELSE 0 END) AS VARCHAR) AS sseed,
       CAST(SUM(CASE WHEN type = 'Civil Work' THEN amount ELSE 0 END) AS VARCHAR) AS scivilwork,
       CAST(SUM(CASE WHEN type = 'Irrigation' THEN amount ELSE 0 END) AS VARCHAR) AS sirrigation,
       CAST(SUM(CASE WHEN type = 'Tractor' THEN amount ELSE 0 END) AS VARCHAR) AS stractor,
       CAST(SUM(CASE WHEN type = 'Tool' THEN amount ELSE 0 END) AS VARCHAR) AS stool,
       CAST(SUM(CASE WHEN type = 'Machines' THEN amount ELSE 0 END) AS VARCHAR) AS smachines,
       CAST(SUM(CASE WHEN type = 'Electronics' THEN amount ELSE 0 END) AS VARCHAR) AS selectronics,
       CAST(SUM(CASE WHEN type = 'Electricals' THEN amount ELSE 0 END) AS VARCHAR) AS selectricals,
       CAST(SUM(CASE WHEN type = 'Software' THEN amount ELSE 0 END) AS VARCHAR) AS ssoftware
FROM (SELECT type, amount FROM infrastructure WHERE email = :email UNION ALL SELECT '', 0);

-- name: getinfraspinner.php
SELECT type AS stype, '' AS slocation FROM infrastructure WHERE email = :email AND type <> '' GROUP BY type
UNION ALL
SELECT '', location FROM infrastructure WHERE email = :email AND location <> '' GROUP BY location;

-- name: getinfraspinnerval.php
SELECT name AS infocropname, FORMATDATETIME(infradate, 'yyyy-MM-dd') AS infodate, CAST(amount AS VARCHAR) AS infoamount,
       type AS infotype, CAST(n AS VARCHAR) AS ecount2, CAST(id AS VARCHAR) AS infoid, COALESCE(location, '') AS infolocation,
       COALESCE(description, '') AS infodescription
FROM (SELECT r.*, ROW_NUMBER() OVER (ORDER BY id) AS pos, COUNT(*) OVER () AS n FROM infrastructure r
      WHERE email = :email AND COALESCE(NULLIF(:stype, 'All'), '') IN ('', type)
      AND COALESCE(NULLIF(:slocation, 'All'), '') IN ('', location))
WHERE pos = CAST(:num AS INT);

-- name: getinfradetails2.php
SELECT COALESCE(description, '') AS infodescription, COALESCE(location, '') AS slocation
FROM infrastructure WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- Traders: every user's crops, filtered by crop, location and harvest month ("" means any); a crop's farmer; interest.
-- name: gettradersspinner.php
SELECT ecategory AS scropname, '' AS slocation, '' AS smonth FROM tradercrops GROUP BY ecategory
UNION ALL
SELECT '', elocation, '' FROM tradercrops WHERE elocation <> '' GROUP BY elocation
UNION ALL
SELECT '', '', smonth FROM tradercrops WHERE smonth <> '' GROUP BY smonth;

-- name: gettradersvalue.php
SELECT ecategory, elocation, eseedinddate, eharvestdate, equantity FROM tradercrops ORDER BY id;

-- name: gettradersspinnervalue.php
SELECT ecategory, elocation, eseedinddate, eharvestdate, equantity FROM tradercrops
WHERE COALESCE(:scropname, '') IN ('', ecategory) AND COALESCE(:slocation, '') IN ('', elocation)
      AND COALESCE(:smonth, '') IN ('', smonth)
ORDER BY id;

-- name: gettradersviewvalue.php
SELECT farmer AS ename, contact AS econtact, ecategory AS ecropname, elocation, eseedinddate AS eseedingdate,
       eharvestdate AS eharvestingdate, equantity
FROM tradercrops WHERE ecategory = :ecropname AND eseedinddate = :eseedingdate ORDER BY id LIMIT 1;

-- name: traderinterest.php
SELECT CASE WHEN NOT EXISTS (SELECT 1 FROM tradercrops WHERE ecategory = :ecropname AND eseedinddate = :eseedingdate)
            THEN 'No such crop on offer'
       WHEN EXISTS (SELECT 1 FROM traderinterests t JOIN tradercrops c ON c.id = t.cropid
                    WHERE t.email = :email AND c.ecategory = :ecropname AND c.eseedinddate = :eseedingdate)
            THEN 'You have already shown interest in this crop'
       ELSE 'yes' END AS res;
INSERT INTO traderinterests (email, cropid)
SELECT :email, MIN(id) FROM tradercrops WHERE ecategory = :ecropname AND eseedinddate = :eseedingdate
HAVING MIN(id) IS NOT NULL
       AND NOT EXISTS (SELECT 1 FROM traderinterests t JOIN tradercrops c ON c.id = t.cropid
                       WHERE t.email = :email AND c.ecategory = :ecropname AND c.eseedinddate = :eseedingdate);
